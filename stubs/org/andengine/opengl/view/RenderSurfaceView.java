// Stand-in for AndEngine's RenderSurfaceView: a plain view, no GL. Its first size stands for the GL
// surface being created; its touches go to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.View;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends View {
	private IRendererListener mRendererListener;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final IRendererListener pRendererListener) {
		mRendererListener = pRendererListener;
		setOnTouchListener(pEngine);
	}

	@Override
	protected void onSizeChanged(final int pWidth, final int pHeight, final int pOldWidth, final int pOldHeight) {
		super.onSizeChanged(pWidth, pHeight, pOldWidth, pOldHeight);
		if (pOldWidth == 0 && pOldHeight == 0 && pWidth > 0 && pHeight > 0) {
			mRendererListener.onSurfaceCreated();
		}
	}
}
