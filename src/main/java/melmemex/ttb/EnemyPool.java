package melmemex.ttb;

import org.andengine.util.adt.pool.GenericPool;

public class EnemyPool extends GenericPool<Enemy> {

	public EnemyPool(int initSize) {
		super(initSize);
	}

	@Override
	protected Enemy onAllocatePoolItem() {
		// The shadow is attached before the enemy so the enemy draws over it. Recycling only hides
		// them, so both stay in the scene.
		Enemy e = new Enemy(0, -100, TexturesAtlas.ENEMIES(), GameScene.core.getVertexBufferObjectManager());
		GameScene.scene.attachChild(e.shadow);
		GameScene.scene.attachChild(e);
		mItems.add(e);
		return e;
	}

	@Override
	protected void onHandleObtainItem(Enemy e) {
		e.action(Enemy.actionType.OBTAIN);
		e.isRecycled = false;
	}

	@Override
	protected void onHandleRecycleItem(Enemy e) {
		e.action(Enemy.actionType.RECYCLE);
		e.isRecycled = true;
	}
}
