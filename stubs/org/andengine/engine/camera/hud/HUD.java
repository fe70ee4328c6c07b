// Stand-in for AndEngine's HUD: a scene over the camera, updated and touched before the scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
}
