// Stand-in for Minecraft.
package net.minecraft.client;

public interface DeltaTracker {}
