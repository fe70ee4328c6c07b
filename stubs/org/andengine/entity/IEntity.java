// Stand-in for AndEngine's IEntity: the entity members that modifiers change.
package org.andengine.entity;

public interface IEntity {
	float getX();

	void setX(float pX);

	void setScale(float pScaleX, float pScaleY);

	void setRotation(float pRotation);

	void setAlpha(float pAlpha);
}
