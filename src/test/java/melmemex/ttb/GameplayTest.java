/*
 * Robolectric tests of a round in the nature level, driven through Play: items falling from
 * GameScene.enemyPool, tilt and tap moving the player, points for each hit and the stage it
 * advances, quick-hit and corn bonuses, reuse of the pool, and drifting clouds. Play.launch seeds
 * the random numbers, so drops repeat from run to run. An item is in play while its isRecycled is
 * false. Tests re-dress the next item with a tile and a type through Play.dress, so the points
 * asserted follow that pair and not what the game dropped.
 */
package melmemex.ttb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game's jobs in a round of the nature level. */
@RunWith(RobolectricTestRunner.class)
public class GameplayTest {
	private Main main;

	@Before
	public void launch() {
		main = Play.launch();
	}

	/**
	 * Scans each enemy the pool has allocated, since EnemyPool adds every new one to mItems, and
	 * reports whether any is out of the pool.
	 */
	private static boolean anyInPlay() {
		for (final Enemy enemy : GameScene.enemyPool.mItems) {
			if (!enemy.isRecycled) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void itemsFallFromOneSecondInAndBreakOnTheGround() {
		// 1.2 s of play plus the 0.4 s below comes to 1.6 s, just after the first drop.
		Play.enterNature(main, 1.2f);
		assertFalse(anyInPlay());
		// The first item, dropped at 1.5 s, is still falling a moment later.
		Play.pass(0.4f);
		assertTrue(anyInPlay());

		// Tile 12 goes with WHITE_EGG, as in the scoring table further down; clear moves the egg
		// to the far side so that it falls without touching the player.
		final Enemy egg = Play.dress(Play.next(), 12, Enemy.EnemyType.WHITE_EGG);
		Play.clear(egg);
		final float y = egg.getY();
		Play.pass(0.25f);
		assertTrue(egg.getY() > y);

		// The egg stays fully opaque until it breaks on the ground, so the first drop in alpha
		// marks the landing; the 0.05 s steps keep the check close to that moment.
		while (egg.getAlpha() == 1) {
			Play.pass(0.05f);
		}
		assertEquals(Enemy.EnemyState.WHITE_EGG_BROKEN_GROUND, egg.GetEnemyState());
		// The egg's bottom edge rests within 10 pixels of y 440 on the 480-high camera.
		assertEquals(440, egg.getY() + egg.getHeight(), 10);
		// Half a second after the fade starts, the egg is back in the pool and hidden.
		Play.pass(0.5f);
		assertTrue(egg.isRecycled);
		assertFalse(egg.isVisible());
	}

	@Test
	public void tiltMovesThePlayerAndATapJumpsOnlyFromTheGround() {
		Play.enterNature(main, 1);
		// An x reading of 2.5 gives a horizontal velocity of 10, a factor of 4.
		Play.tilt(main, 2.5f);
		assertEquals(10, GameScene.playerBody.getLinearVelocity().x, 0.001f);

		Play.tilt(main, 0);
		// From the ground, a tap on the open field sets the vertical velocity to -13.
		Play.tap(main, 400, 100);
		assertEquals(-13, GameScene.playerBody.getLinearVelocity().y, 0.001f);
		// 0.1 s later the player is in the air, so a second tap must leave the velocity at least
		// 0.5 away from -13.
		Play.pass(0.1f);
		Play.tap(main, 400, 100);
		assertNotEquals(-13, GameScene.playerBody.getLinearVelocity().y, 0.5f);

		// After 1.5 s the player has landed and can jump again.
		Play.pass(1.5f);
		Play.tap(main, 400, 100);
		assertEquals(-13, GameScene.playerBody.getLinearVelocity().y, 0.001f);
	}

	@Test
	public void aHitScoresPopsThePointsAndAdvancesTheItemUntilItIsEaten() {
		Play.enterNature(main, 1.2f);
		final Enemy egg = Play.dress(Play.next(), 12, Enemy.EnemyType.WHITE_EGG);

		// The white egg's stages score 1, 5 and 20, so the score text reads 1, then 6, then 26.
		assertEquals(1, Play.hit(egg));
		assertEquals(Enemy.EnemyState.WHITE_EGG_HALFBROKEN, egg.GetEnemyState());
		assertEquals("1", GameScene.scoreText.getText().toString());
		assertTrue(popupShows("1"));

		assertEquals(5, Play.hit(egg));
		assertEquals(Enemy.EnemyState.WHITE_EGG_BROKEN_PLAYER, egg.GetEnemyState());
		assertEquals("6", GameScene.scoreText.getText().toString());
		EnemyBroken halves = null;
		// Looks for a live broken-egg item with both halves shown: the pieces the second hit
		// splits the egg into.
		for (final EnemyBroken broken : GameScene.enemyBrokenPool.mItems) {
			if (!broken.isRecycled && broken.left.isVisible() && broken.right.isVisible()) {
				halves = broken;
			}
		}
		assertNotNull(halves);

		assertEquals(20, Play.hit(egg));
		assertTrue(egg.isRecycled);
		assertEquals("26", GameScene.scoreText.getText().toString());
		// The halves fly apart, and fade back to the pool only once they reach the ground.
		Play.pass(0.4f);
		// After 0.4 s the halves are more than 100 pixels apart but still fully opaque, because
		// they have not landed yet.
		assertTrue(halves.right.getX() - halves.left.getX() > 100);
		assertEquals(1, halves.left.getAlpha(), 0);
		Play.pass(3.5f);
		assertTrue(halves.isRecycled);
	}

	private static boolean popupShows(final String points) {
		for (final Score score : GameScene.scorePool.mItems) {
			if (!score.isRecycled && score.isVisible() && score.getText().toString().equals(points)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void sixQuickHitsAnd500CornPointsEachAdd500OnceARound() {
		Play.enterNature(main, 1.2f);
		// Sixteen hits: four corns of four stages each, with no time passing between hits.
		final int[] points = new int[16];
		int hit = 0;
		while (hit < points.length) {
			final Enemy corn = Play.dress(Play.next(), 4, Enemy.EnemyType.CORN);
			for (int stage = 0; stage < 4 && hit < points.length; stage++) {
				points[hit++] = Play.hit(corn);
			}
		}
		// Corn scores 5, 15, 40 and 100. The sixth hit comes quickly after the others; the
		// fourteenth brings the corn points to 500.
		assertEquals(15 + 500, points[5]);
		assertEquals(15 + 500, points[13]);
		assertEquals(40, points[14]);
		assertEquals(160 * 4 + 500 + 500, GameScene.MyScore);
	}

	@Test
	public void sixHitsHalfASecondApartAddNoCombo() {
		Play.enterNature(main, 1.2f);
		Enemy melon = null;
		int points = 0;
		for (int hit = 0; hit < 6; hit++) {
			// Every fourth hit eats the melon, so a fresh item is fetched at hits 0 and 4.
			if (hit % 4 == 0) {
				melon = Play.dress(Play.next(), 0, Enemy.EnemyType.MELON);
			}
			points += Play.hit(melon);
			Play.pass(0.5f);
		}
		// With half a second between hits no bonus is added: 10+30+60+125 for the first melon and
		// 10+30 for the second make 265.
		assertEquals(10 + 30 + 60 + 125 + 10 + 30, points);
	}

	@Test
	public void eachItemScoresItsStagesAsTheTableSays() {
		Play.enterNature(main, 1.2f);
		// Each row gives a tile, a type and its points per stage; eggs have three stages and fruit
		// four.
		final Object[][] table = {
				{ 12, Enemy.EnemyType.WHITE_EGG, new int[] { 1, 5, 20 } },
				{ 8, Enemy.EnemyType.GOLD_EGG, new int[] { 50, 100, 250 } },
				{ 0, Enemy.EnemyType.MELON, new int[] { 10, 30, 60, 125 } },
				{ 4, Enemy.EnemyType.CORN, new int[] { 5, 15, 40, 100 } },
				{ 16, Enemy.EnemyType.WATERMELON, new int[] { 15, 33, 70, 145 } } };
		for (final Object[] row : table) {
			final Enemy item = Play.dress(Play.next(), (Integer) row[0], (Enemy.EnemyType) row[1]);
			for (final int points : (int[]) row[2]) {
				// The message names the type and its current state, so a failure shows which row
				// and stage went wrong.
				assertEquals(row[1] + " at " + item.GetEnemyState(), points, Play.hit(item));
				// Hits a second apart add no quick-hit combo.
				Play.pass(1);
			}
		}
	}

	@Test
	public void anEatenItemIsTheNextToFallAndThePoolNeverGrows() {
		Play.enterNature(main, 1.2f);
		final Enemy melon = Play.dress(Play.next(), 0, Enemy.EnemyType.MELON);
		for (int stage = 0; stage < 4; stage++) {
			Play.hit(melon);
		}
		// Four melon hits eat it; the pool then hands back the same object, and its count stays at
		// 100, so the item was reused and not newly allocated.
		assertTrue(melon.isRecycled);
		assertSame(melon, Play.next());
		assertEquals(100, GameScene.enemyPool.mItems.size());
	}

	@Test
	public void cloudsDriftLeftAcrossTheSkyAndStartAgain() {
		Play.enterNature(main, 1);
		final ArrayList<Sprite> clouds = new ArrayList<Sprite>();
		for (int i = 0; i < GameScene.scene.getChildCount(); i++) {
			final Entity child = GameScene.scene.getChildByIndex(i);
			// Clouds are picked out as the scene's sprites that are 191 pixels wide.
			if (child instanceof Sprite && ((Sprite) child).getWidth() == 191) {
				clouds.add((Sprite) child);
			}
		}
		assertEquals(6, clouds.size());
		final float[] last = new float[6];
		final boolean[] drifted = new boolean[6];
		final boolean[] startedAgain = new boolean[6];
		// Positions are sampled once a second for 62 seconds: each cloud must move left between
		// some two samples and jump right, back to its start, at least once.
		for (int second = 0; second < 62; second++) {
			for (int i = 0; i < 6; i++) {
				final float x = clouds.get(i).getX();
				drifted[i] |= second > 0 && x < last[i];
				startedAgain[i] |= second > 0 && x > last[i];
				last[i] = x;
			}
			Play.pass(1);
		}
		for (int i = 0; i < 6; i++) {
			assertTrue(drifted[i]);
			assertTrue(startedAgain[i]);
		}
	}
}
