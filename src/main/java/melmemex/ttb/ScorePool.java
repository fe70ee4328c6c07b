/*
 * Reuses Score text objects rather than recreating them; each new item is attached to the scene
 * once, and obtaining or recycling toggles enable and isRecycled.
 */
package melmemex.ttb;

import org.andengine.util.adt.pool.GenericPool;

public class ScorePool extends GenericPool<Score> {
	
	public ScorePool(int size) {
		super(size);
	}
 
	@Override
	protected Score onAllocatePoolItem() {
		// Starts at y -100 with room for four characters, the length of "1234".
		Score score = new Score(0, -100, GameScene.fontScore, "0", "1234".length(), GameScene.core.getVertexBufferObjectManager());

		GameScene.scene.attachChild(score);
		
		mItems.add(score);
		
		return score;
	}

	
	@Override
	protected void onHandleObtainItem(final Score score) {
		score.enable(true);
		score.isRecycled = false;
	}
	
	@Override
	protected void onHandleRecycleItem(final Score score) {
		score.enable(false);
		score.isRecycled = true;
	}	
}
