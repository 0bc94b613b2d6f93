// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.world.level.Level;

public class Player {
  private final UUID uuid;
  private final Level level;

  public Player(UUID uuid, Level level) {
    this.uuid = uuid;
    this.level = level;
  }

  public Level level() { return level; }
  public UUID getUUID() { return uuid; }
}
