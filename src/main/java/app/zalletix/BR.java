package app.zalletix;

/**
 * A convenient access to generated constants of Android Data Binding.
 */
public class BR {
  /**
   * Id 0 notifies every bindable property at once.
   */
  public static final int _all = 0;

  public static final int barCodeBitmap = 1;

  public static final int bean = 2;

  public static final int data = 3;

  public static final int qrCodeBitmap = 4;

  public static final int type = 5;
}
