// Stand-in for Minecraft.
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;
import java.io.*;
import javax.imageio.ImageIO;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
  public final BufferedImage image;
  public GuiGraphics(int width, int height) { image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB); }
  public int guiWidth() { return image.getWidth(); }
  public int guiHeight() { return image.getHeight(); }

  /**
   * A missing sprite throws here; Minecraft draws a placeholder texture.
   */
  public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
    String path = "assets/" + sprite.namespace() + "/textures/gui/sprites/" + sprite.path() + ".png";
    try (InputStream in = ClassLoader.getSystemResourceAsStream(path)) {
      image.createGraphics().drawImage(ImageIO.read(in), x, y, width, height, null);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
