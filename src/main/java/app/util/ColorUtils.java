package app.util;

public class ColorUtils {
  // Translate a percentage and two colors to that relative color between the two.
  public static int blendColors(float percent, int A, int B) {
    final int dA = A>>24 & 0xff;
    final int dR = A>>16 & 0xff;
    final int dG = A>>8 & 0xff;
    final int dB = A & 0xff;

    final int vA = B>>24 & 0xff;
    final int vR = B>>16 & 0xff;
    final int vG = B>>8 & 0xff;
    final int vB = B & 0xff;

    // Each channel moves linearly: percent 0 gives A and 1 gives B. For example 0.5 between
    // channel values 0x00 and 0xFF gives (int)127.5 = 0x7F.
    return (dA+(int)((vA-dA)*percent))<<24 | (dR+(int)((vR-dR)*percent))<<16 | (dG+(int)((vG-dG)*percent))<<8 | (dB+(int)((vB-dB)*percent));
  }
}
