package org.welrerix;

/**
 * IDs of XML resources, read with Resources.getXml or passed to libraries that parse them.
 */
public final class R$xml {
  private R$xml() {
  }

  public static int file_provider = 0x7f140000;

  public static int searchable = 0x7f140002;

  public static int settings = 0x7f140003;
}
