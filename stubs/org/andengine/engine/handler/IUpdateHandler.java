// Stand-in for AndEngine's IUpdateHandler: anything the engine's update loop calls each step.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
