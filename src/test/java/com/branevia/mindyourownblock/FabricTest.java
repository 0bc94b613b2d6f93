/*
 * Drives the mod through one Game shared by every test, so tests use separate coordinates and
 * restore any screen, option or connection they change. start wraps the Platform client to count
 * sendToServer calls in sent, which release zeroes after lifting the key.
 */
package com.branevia.mindyourownblock;

import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;
import io.netty.buffer.*;
import java.awt.image.BufferedImage;
import net.minecraft.client.CameraType;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.*;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;
import org.junit.jupiter.api.*;
import standin.Game;

/** The jobs through the Fabric entrypoints that the stand-in loader calls. */
class FabricTest {

  static Game game;
  static int sent;

  @BeforeAll
  static void start() throws Exception {
    game = new Game("fabric");
    Platform.Client client = Platform.client();
    Platform.setClient(new Platform.Client() {
      public boolean canSendToServer(CustomPacketPayload.Type<?> type) {
        return client.canSendToServer(type);
      }

      public void sendToServer(CustomPacketPayload payload) {
        sent++;
        client.sendToServer(payload);
      }
    });
  }

  @BeforeEach
  void release() {
    // The tick may send the key change, so sent is zeroed afterwards.
    game.key(false);
    game.tick();
    sent = 0;
  }

  static void hold() {
    game.key(true);
    game.tick();
  }

  /**
   * Two pixels must be painted and one just past them blank; 0 is the transparent start value of a
   * new ARGB image.
   */
  static boolean hintDrawn() {
    BufferedImage image = game.render(320, 240);
    return image.getRGB(165, 125) != 0 && image.getRGB(171, 133) != 0 && image.getRGB(172, 134) == 0;
  }

  static BlockPos at(int x, int z) {
    return new BlockPos(x, 64, z);
  }

  /**
   * Sets exact mode straight on the server player, skipping key and network, and returns the state
   * left at the spot after neighbour updates.
   */
  static BlockState place(boolean exact, Block block, int x, int z, Direction facing) {
    ExactMode.onHeld(game.player, exact);
    game.place(block, at(x, z), facing);
    return game.level.getBlockState(at(x, z));
  }

  @Test
  void theKeyTurnsExactModeOnAndOffOnTheServerSendingOnlyChanges() {
    hold();
    // A second held tick sends nothing, so sent stays 1.
    game.tick();
    assertTrue(ExactMode.isOn(game.player) && ExactMode.isOn(game.client.player));
    assertEquals(1, sent);
    release();
    assertFalse(ExactMode.isOn(game.player) || ExactMode.isOn(game.client.player));
  }

  @Test
  void withoutTheChannelNothingIsSentAndTheBitStaysOff() {
    game.client.getConnection().channels().clear();
    hold();
    assertFalse(ExactMode.isOn(game.client.player));
    assertEquals(0, sent);
    game.join();
  }

  @Test
  void leavingResetsTheKeyAndDropsTheMark() {
    hold();
    game.leave();
    assertFalse(ExactMode.isOn(game.player));
    game.join();
    game.tick();
    assertTrue(ExactMode.isOn(game.player));
    // Two packets: one from hold, one when the held key turns the mark back on after rejoining.
    assertEquals(2, sent);
  }

  @Test
  void theHintShowsOnlyInFirstPersonWithNoScreenAndTheGuiShown() {
    assertFalse(hintDrawn());
    hold();
    assertTrue(hintDrawn());
    game.client.screen = new Screen();
    assertFalse(hintDrawn());
    game.client.screen = null;
    game.client.options.hideGui = true;
    assertFalse(hintDrawn());
    game.client.options.hideGui = false;
    game.client.options.cameraType = CameraType.THIRD_PERSON_BACK;
    assertFalse(hintDrawn());
    game.client.options.cameraType = CameraType.FIRST_PERSON;
  }

  @Test
  void locksAreSavedLoadedAndSyncedToTheClient() {
    hold();
    BlockPos pos = new BlockPos(-20, 70, -40);
    game.place(OAK_FENCE, pos, null);
    // reload saves and loads the chunks, so the lock must come back from saved data and reach the
    // client level.
    game.level.reload();
    assertTrue(StaysPut.isLocked(game.level, pos));
    assertTrue(StaysPut.isLocked(game.client.level, pos));
    assertFalse(StaysPut.isLocked(game.client.level, new BlockPos(-20, 70, -39)));
  }

  @Test
  void exactPlacingPlacesBareDryAndLocked() {
    // Plain pieces go down first beside column x 1 so each exact piece has neighbours it could
    // join.
    place(false, OAK_FENCE, 0, 0, null);
    place(false, OAK_FENCE, 2, 0, null);
    place(false, COBBLESTONE_WALL, 2, 2, null);
    place(false, OAK_STAIRS, 1, 3, Direction.EAST);
    int z = 0;
    for (Block block : new Block[] {OAK_FENCE, COBBLESTONE_WALL, OAK_STAIRS, LANTERN}) {
      assertEquals(block.defaultBlockState(), place(true, block, 1, z, Direction.NORTH));
      assertTrue(StaysPut.isLocked(game.level, at(1, z)));
      z += 2;
    }
    // The fence at x 0 never reached toward the kept fence, and a plain fence at z 1, between two
    // kept pieces, joins neither.
    assertEquals(OAK_FENCE.defaultBlockState(), game.level.getBlockState(at(0, 0)));
    assertEquals(OAK_FENCE.defaultBlockState(), place(false, OAK_FENCE, 1, 1, null));
  }

  @Test
  void keptPiecesKeepTheirShapeAndOthersTurnAway() {
    place(false, OAK_FENCE, 20, 0, null);
    place(true, OAK_FENCE, 21, 0, null);
    place(false, OAK_FENCE, 19, 0, null);
    place(false, OAK_FENCE, 22, 0, null);
    // 20 joins 19 only, turning away from the kept 21, which stays bare.
    assertEquals(OAK_FENCE.defaultBlockState().setValue(CrossCollisionBlock.WEST, true), game.level.getBlockState(at(20, 0)));
    assertEquals(OAK_FENCE.defaultBlockState(), game.level.getBlockState(at(21, 0)));

    place(true, COBBLESTONE_WALL, 21, 2, null);
    place(false, COBBLESTONE_WALL, 20, 2, null);
    place(false, COBBLESTONE_WALL, 19, 2, null);
    place(false, COBBLESTONE_WALL, 18, 2, null);
    // Wall 20, joined on one side, keeps its post; 19, joined on both, loses it.
    assertTrue(game.level.getBlockState(at(20, 2)).getValue(WallBlock.UP));
    assertFalse(game.level.getBlockState(at(19, 2)).getValue(WallBlock.UP));

    place(true, OAK_STAIRS, 20, 4, Direction.EAST);
    place(false, OAK_STAIRS, 24, 4, Direction.EAST);
    // Beside the kept stair a north-facing stair stays straight; beside the plain one at x 24 it
    // turns OUTER_RIGHT.
    assertEquals(StairsShape.STRAIGHT, place(false, OAK_STAIRS, 20, 5, Direction.NORTH).getValue(StairBlock.SHAPE));
    assertEquals(StairsShape.OUTER_RIGHT, place(false, OAK_STAIRS, 24, 5, Direction.NORTH).getValue(StairBlock.SHAPE));
  }

  @Test
  void lockedBlocksStayDry() {
    place(true, LANTERN, 40, 0, null);
    place(true, OAK_FENCE, 40, 1, null);
    place(false, LANTERN, 40, 3, null);
    assertFalse(game.pour(at(40, 0)));
    assertFalse(game.pour(at(40, 1)));
    assertTrue(game.pour(at(40, 3)));
  }

  @Test
  void aLockGoesWithItsBlockButNotWithAStateChange() {
    BlockState fence = place(true, OAK_FENCE, 100, 0, null);
    // Waterlogging keeps the same block, so the lock stays; stone removes it, leaving null rather
    // than empty locks.
    game.level.setBlock(at(100, 0), fence.setValue(BlockStateProperties.WATERLOGGED, true), 3);
    assertTrue(StaysPut.isLocked(game.level, at(100, 0)));
    game.level.setBlock(at(100, 0), STONE.defaultBlockState(), 3);
    assertNull(Platform.chunks().locks(game.level.getChunkAt(at(100, 0))));
  }

  @Test
  void locksNearLooksIntoNeighbourChunksOnlyAtTheEdges() {
    // x >> 4 floors: 176 starts chunk 11, -161 ends chunk -11. The 176 lock is seen from 174, one
    // block inside chunk 10's edge, not from 173; the -161 lock from -160, on chunk -10's edge,
    // not from -158.
    StaysPut.lock(game.level, at(176, 160));
    StaysPut.lock(game.level, at(-161, -161));
    assertTrue(StaysPut.locksNear(game.level, at(174, 165)));
    assertFalse(StaysPut.locksNear(game.level, at(173, 165)));
    assertTrue(StaysPut.locksNear(game.level, at(-160, -160)));
    assertFalse(StaysPut.locksNear(game.level, at(-158, -160)));
  }

  @Test
  void keepingRestoresTheOuterPositionWhenNestedAndAfterAThrow() {
    // Inside the inner call only at(2, 2) is kept; after it returns, at(1, 1) is kept again.
    assertTrue(ExactPlacing.keeping(at(1, 1), () ->
        ExactPlacing.keeping(at(2, 2), () -> !ExactPlacing.keeps(at(1, 1))) && ExactPlacing.keeps(at(1, 1))));
    assertThrows(IllegalStateException.class, () -> ExactPlacing.keeping(at(1, 1), () -> {
      throw new IllegalStateException();
    }));
    // After the throw nothing counts as placed, so the kept position was cleared on the way out.
    assertFalse(ExactPlacing.placingAnything());
  }

  @Test
  void locksComeBackThroughBothCodecsAndCopiesLeaveTheOriginal() {
    BlockPos negative = new BlockPos(-17, -5, -300);
    Locks locks = Locks.empty().with(new BlockPos(1, 64, 2)).with(negative).with(new BlockPos(30000, 300, 7));
    assertEquals(locks, Locks.CODEC.decode(Locks.CODEC.encode(locks)));
    ByteBuf buffer = Unpooled.buffer();
    Locks.STREAM_CODEC.encode(buffer, locks);
    assertEquals(locks, Locks.STREAM_CODEC.decode(buffer));

    // with and without return new sets, leaving locks with its three positions.
    assertFalse(locks.without(negative).contains(negative));
    assertTrue(locks.with(new BlockPos(0, 0, 0)).contains(new BlockPos(0, 0, 0)));
    assertTrue(locks.contains(negative));
    assertEquals(3, locks.positions().size());
  }
}
