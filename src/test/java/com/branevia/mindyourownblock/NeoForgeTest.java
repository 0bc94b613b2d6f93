/*
 * Repeats the key, hint, logout and lock checks on one shared Game built for neoforge, so the
 * first test lifts the key and rejoins before it ends.
 */
package com.branevia.mindyourownblock;

import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.*;
import standin.Game;

/** The jobs through the NeoForge @Mod classes that the stand-in loader constructs. */
class NeoForgeTest {

  static Game game;

  @BeforeAll
  static void start() throws Exception {
    game = new Game("neoforge");
  }

  @Test
  void theKeyTurnsExactModeOnDrawsTheHintAndALogoutDropsIt() {
    game.key(true);
    game.tick();
    assertTrue(ExactMode.isOn(game.player));
    // (165, 125) is a pixel that hintDrawn in FabricTest expects the hint to paint.
    assertNotEquals(0, game.render(320, 240).getRGB(165, 125));
    game.leave();
    assertFalse(ExactMode.isOn(game.player));
    game.key(false);
    game.join();
  }

  @Test
  void exactPlacingLocksThatAreSavedSyncedAndDroppedWithTheBlock() {
    BlockPos pos = new BlockPos(1, 64, 0);
    ExactMode.onHeld(game.player, true);
    game.place(OAK_FENCE, pos, null);
    game.level.reload();
    assertTrue(StaysPut.isLocked(game.client.level, pos));
    game.level.setBlock(pos, STONE.defaultBlockState(), 3);
    // An empty save shows the lock left the chunk's data along with the fence.
    assertTrue(game.level.getChunkAt(pos).save().isEmpty());
    assertFalse(StaysPut.isLocked(game.client.level, pos));
  }
}
