/*
 * Pool of broken-item pairs. Each new pair has both halves attached to GameScene.scene once.
 * Obtain and recycle then only clear fades, hide or show the halves, and flip isRecycled.
 */
package melmemex.ttb;

import org.andengine.util.adt.pool.GenericPool;

public class EnemyBrokenPool extends GenericPool<EnemyBroken> {

    public EnemyBrokenPool(int initSize) {
            super(initSize);
    }

    @Override
    protected EnemyBroken onAllocatePoolItem() {
    	EnemyBroken e = new EnemyBroken();
			// Halves are attached only at allocation, so recycled pairs stay in the scene, hidden,
			// rather than being detached.
			GameScene.scene.attachChild(e.left);
		    GameScene.scene.attachChild(e.right);
            mItems.add(e);
            return e;
    }

    @Override
    protected void onHandleObtainItem(EnemyBroken e) {
            super.onHandleObtainItem(e);  
    		e.action(EnemyBroken.actionType.OBTAIN);      		
    		e.isRecycled = false;		
    }

    @Override
    protected void onHandleRecycleItem(EnemyBroken e) {
            super.onHandleRecycleItem(e);
    		e.action(EnemyBroken.actionType.RECYCLE);       		
    		e.isRecycled = true;		

    }
	}
