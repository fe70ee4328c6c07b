// Stand-in for AndEngine's ITouchArea: an area of a scene that can be touched.
package org.andengine.entity.scene;

public interface ITouchArea {
	boolean contains(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);
}
