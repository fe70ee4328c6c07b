// Stand-in for AndEngine's IEaseFunction: maps the elapsed share of a modifier to its value share.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pPercentageElapsed);
}
