// Stand-in for the host game: a loader, the integrated server and the client, played through commands.
package standin;

import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.BiConsumer;
import javax.imageio.ImageIO;
import com.google.gson.*;
import com.mojang.blaze3d.platform.InputConstants;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Game {
  public final MinecraftServer server = new MinecraftServer();
  public final Level level = server.level;
  public final Minecraft client = Minecraft.getInstance();
  public final List<BiConsumer<GuiGraphics, DeltaTracker>> hud = new ArrayList<>();
  private final UUID uuid = UUID.randomUUID();
  private ServerGamePacketListenerImpl handler;
  public ServerPlayer player;

  public Game(String loader) throws Exception {
    level.mirror = new Level(true);
    if (loader.equals("fabric")) {
      JsonObject entrypoints = MixinLaunch.read(ClassLoader.getSystemResource("fabric.mod.json")).getAsJsonObject("entrypoints");
      // Each entry is read as a plain class name; Fabric also accepts objects with an adapter and
      // value.
      for (JsonElement main : entrypoints.getAsJsonArray("main")) {
        ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
      }
      for (JsonElement main : entrypoints.getAsJsonArray("client")) {
        ((ClientModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitializeClient();
      }
      hud.add(HudRenderCallback.EVENT.invoker()::onHudRender);
    } else {
      IEventBus modBus = BusBuilder.builder().build();
      Path root = Path.of(ClassLoader.getSystemResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
      for (Path file : Files.walk(root).filter(file -> file.toString().endsWith(".class")).toList()) {
        if (new String(Files.readAllBytes(file), "ISO-8859-1").contains("Lnet/neoforged/fml/common/Mod;")) {
          Class<?> type = Class.forName(root.relativize(file).toString().replace(File.separatorChar, '.').replace(".class", ""));
          // Only a constructor taking the mod bus is tried; NeoForge also allows ones taking
          // ModContainer or Dist.
          if (List.of(type.getAnnotation(Mod.class).dist()).contains(Dist.CLIENT)) { type.getConstructor(IEventBus.class).newInstance(modBus); }
        }
      }
      // NeoForge posts one RegisterEvent per registry; here a single one fills every
      // DeferredRegister.
      for (Event event : new Event[] {new RegisterEvent(), new RegisterPayloadHandlersEvent(), new RegisterKeyMappingsEvent(), new RegisterGuiLayersEvent(hud)}) {
        modBus.post(event);
      }
    }
    join();
  }

  public void join() {
    // No join events are fired here, while Fabric and NeoForge fire
    // ServerPlayConnectionEvents.JOIN and PlayerLoggedInEvent.
    player = new ServerPlayer(uuid, level);
    handler = new ServerGamePacketListenerImpl(player);
    client.level = level.mirror;
    client.player = new Player(uuid, client.level);
    client.connection = new ClientPacketListener(handler, new HashMap<>(ClientPacketListener.Channel.ALL));
  }

  public void leave() {
    ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.connection, client);
    NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
    ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, server);
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    client.player = null;
    client.level = null;
    client.connection = null;
  }

  public void key(boolean down) { KeyMapping.set(InputConstants.getKey("key.mouse.4"), down); }

  public void tick() {
    // The loaders fire both start and end of each tick; this fires only Fabric's start and
    // NeoForge's Post.
    ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);
    NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
  }

  public boolean place(Block block, BlockPos pos, Direction facing) {
    return new BlockItem(block).place(new BlockPlaceContext(player, level, pos, facing));
  }

  public boolean pour(BlockPos pos) {
    BlockState state = level.getBlockState(pos);
    return state.hasProperty(BlockStateProperties.WATERLOGGED)
        && state.getBlock().canPlaceLiquid(player, level, pos, state, Fluid.WATER)
        && level.setBlock(pos, state.setValue(BlockStateProperties.WATERLOGGED, true), 3);
  }

  public BufferedImage render(int width, int height) {
    GuiGraphics graphics = new GuiGraphics(width, height);
    // Layers get a null DeltaTracker, where the game passes a real one.
    hud.forEach(layer -> layer.accept(graphics, null));
    return graphics.image;
  }

  private static String shown(Level level, BlockPos pos) {
    boolean locked = level.getChunkAt(pos).save().values().stream().anyMatch(saved -> saved instanceof List<?> list && list.contains(pos.asLong()));
    return level.getBlockState(pos) + (locked ? " LOCKED" : "");
  }

  private String run(String[] words) throws Exception {
    int[] at = Arrays.stream(words).skip(words[0].equals("place") ? 2 : 1).limit(6).filter(word -> word.matches("-?\\d+")).mapToInt(Integer::parseInt).toArray();
    BlockPos pos = at.length < 3 ? null : new BlockPos(at[0], at[1], at[2]);
    switch (words[0]) {
      case "press", "release" -> key(words[0].equals("press"));
      case "tick" -> tick();
      case "place" -> {
        Block block = (Block) Blocks.class.getField(words[1].toUpperCase()).get(null);
        return place(block, pos, Direction.valueOf(words.length > 5 ? words[5].toUpperCase() : "NORTH")) ? "placed " + level.getBlockState(pos) : "not placed";
      }
      case "pour" -> {
        return pour(pos) ? "water poured in" : "water refused";
      }
      case "show" -> {
        StringBuilder out = new StringBuilder();
        for (int x = at[0]; x <= at[3]; x++) {
          for (int y = at[1]; y <= at[4]; y++) {
            for (int z = at[2]; z <= at[5]; z++) {
              BlockPos shown = new BlockPos(x, y, z);
              if (level.getBlockState(shown).getBlock() != Blocks.AIR) {
                out.append(x + " " + y + " " + z + ": " + shown(level, shown) + " | client: " + shown(level.mirror, shown) + "\n");
              }
            }
          }
        }
        return out.toString().trim();
      }
      case "hud" -> ImageIO.write(render(320, 240), "png", new File(words[1]));
      case "reload" -> level.reload();
      case "leave" -> leave();
      default -> throw new IllegalArgumentException("no command " + words[0]);
    }
    return words[0] + " done";
  }

  public static void main(String[] args) throws Exception {
    Game game = new Game(args[0]);
    System.out.println("started " + args[0] + ", joined");
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line = in.readLine(); line != null; line = in.readLine()) {
      try {
        System.out.println("> " + line + "\n" + game.run(line.trim().split("\\s+")));
      } catch (Exception e) {
        System.out.println("> " + line + "\nskipped, cannot read it: " + e);
      }
    }
  }
}
