// Stand-in for AndEngine's CameraScene: a scene laid out in its camera's coordinates.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

public class CameraScene extends Scene {
	protected Camera mCamera;

	public void setCamera(final Camera pCamera) {
		mCamera = pCamera;
	}
}
