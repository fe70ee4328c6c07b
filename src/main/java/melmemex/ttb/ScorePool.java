package melmemex.ttb;

import org.andengine.util.adt.pool.GenericPool;

public class ScorePool extends GenericPool<Score> {
	
	public ScorePool(int Size) {
		super(Size);
	}
 
	@Override
	protected Score onAllocatePoolItem() {
		// Items start off-screen at y = -100, with room for four characters of text.
		Score Score = new Score(0, -100, GameScene.fontScore, "0", "1234".length(), GameScene.core.getVertexBufferObjectManager());

		GameScene.scene.attachChild(Score);
		
		mItems.add(Score);
		
		return Score;
	}

	
	@Override
	protected void onHandleObtainItem(final Score Score) {
		Score.enable(true);
		Score.isRecycled = false;
	}
	
	@Override
	protected void onHandleRecycleItem(final Score Score) {
		// isRecycled follows the pool state of each item.
		Score.enable(false);
		Score.isRecycled = true;
	}	
}
