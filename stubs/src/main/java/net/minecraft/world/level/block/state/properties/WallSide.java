// Stand-in for Minecraft.
package net.minecraft.world.level.block.state.properties;

public enum WallSide { NONE, LOW }
