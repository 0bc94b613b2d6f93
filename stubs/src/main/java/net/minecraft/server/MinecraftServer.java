// Stand-in for Minecraft.
package net.minecraft.server;

import net.minecraft.world.level.Level;

public class MinecraftServer {
  public final Level level = new Level(false);
}
