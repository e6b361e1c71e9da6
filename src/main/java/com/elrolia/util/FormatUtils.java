package com.elrolia.util;

import java.text.DecimalFormat;

public final class FormatUtils
{
  private static final String[] UNITS = { "B", "KB", "MB", "GB", "TB" };

  public static boolean isBlank(String str)
  {
    return str == null || str.trim().length() == 0;
  }

  // One decimal, e.g. 1536 gives "1.5KB".
  public static String formatSizeUnit(long size)
  {
    return formatSize(size, "0.0");
  }

  // Two decimals, e.g. 1572864 gives "1.50MB".
  public static String formatSizeDecimal(long size)
  {
    return formatSize(size, "0.00");
  }

  private static String formatSize(long size, String pattern)
  {
    if (size < 1024)
      return (size < 0 ? 0 : size) + UNITS[0];
    double value = size;
    int unit = 0;
    while (value >= 1024 && unit < UNITS.length - 1)
    {
      value /= 1024;
      unit++;
    }
    return new DecimalFormat(pattern).format(value) + UNITS[unit];
  }

  // Milliseconds as "HH:mm:ss", e.g. 2000 gives "00:00:02".
  public static String formatDuration(int millis)
  {
    int seconds = millis < 0 ? 0 : millis / 1000;
    return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
  }

  // Drops the characters that would break the XML of a router command.
  public static String stripSpecialChars(String str)
  {
    if (str == null)
      return "";
    return str.replaceAll("[<>&'\"\\\\/:*?|]", "");
  }

  // Replaces the characters a file name cannot hold.
  public static String toFileName(String str)
  {
    if (str == null)
      return "";
    return str.replaceAll("[\\\\/:*?\"<>|]", "_").trim();
  }

  // Firmware after 1.0.7 (the last legacy release the app treats apart) supports the newer settings.
  public static boolean isVersionSupported(String version)
  {
    String digits = version.replaceAll("[^0-9]", "");
    if (digits.length() == 0)
      return false;
    try
    {
      return Long.parseLong(digits) > 107;
    }
    catch (NumberFormatException e)
    {
      return false;
    }
  }
}
