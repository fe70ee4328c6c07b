// Stand-in for AndEngine's IRendererListener: told when the render surface is first there.
package org.andengine.opengl.view;

public interface IRendererListener {
	void onSurfaceCreated();
}
