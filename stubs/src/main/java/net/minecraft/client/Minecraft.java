// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
  private static final Minecraft INSTANCE = new Minecraft();
  public Player player;
  public Level level;
  public Screen screen;
  public final Options options = new Options();
  public ClientPacketListener connection;
  public static Minecraft getInstance() { return INSTANCE; }
  /**
   * Ignores player; Minecraft returns null whenever player is null.
   */
  public ClientPacketListener getConnection() { return connection; }
}
