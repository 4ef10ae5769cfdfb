/*
 * Provides string helpers for concatenation, padding, truncation and word wrapping of display
 * text. splitLongMessage splits on spaces into lines no longer than lineMaxSize. It shortens
 * over-long words with ellipsize and cuts the result to the device's line count with a trailing
 * "...".
 */
package ru.fenvavo.aisino_a90lib.utils;

import java.util.ArrayList;

import ru.fenvavo.aisino_a90lib.utils.lambdas.Corrector;
import ru.fenvavo.aisino_a90lib.utils.lambdas.Predicate;

public class StringUtils {

  public static final int ALIGNMENT_LEFT = 0;
  public static final int ALIGNMENT_RIGHT = 1;

  public static String correctedConcat(Corrector<String> corrector, String... values) {
    StringBuilder resultBuilder = new StringBuilder();

    for (String string : values)
      resultBuilder.append(corrector.correct(string));

    return resultBuilder.toString();
  }

  public static String filteredConcat(Predicate<String> predicate, String... values) {
    StringBuilder resultBuilder = new StringBuilder();

    for (String string : values)
      if (predicate.test(string))
        resultBuilder.append(string);

    return resultBuilder.toString();
  }

  public static boolean isNotEmpty(String str) {
    return str != null && !str.isEmpty();
  }

  public static boolean isEmpty(String str) {
    return str == null || str.isEmpty();
  }

  public static boolean isNotNull(String str) {
    return str != null;
  }

  /**
   * Padding goes before the string for ALIGNMENT_LEFT and after it otherwise. For example,
   * (ALIGNMENT_LEFT, "7", 3, '0') gives "007". A string already at least size long is returned
   * unchanged, because the loop does not run when remain is zero or negative.
   */
  public static String completeString(int alignment, String string, int size, char withSymbol) {
    if (string == null) {
      return null;
    }

    int remain = size - string.length();
    StringBuilder resultBuilder = new StringBuilder();

    for (int i = 0; i < remain; i++)
      resultBuilder.append(withSymbol);

    return alignment == ALIGNMENT_LEFT ? resultBuilder.append(string).toString() : resultBuilder.insert(0, string).toString();
  }

  public static ArrayList<String> splitLongMessage(int maxLinesForDevice, String text, int lineMaxSize) {
    ArrayList<String> result = new ArrayList<>();
    // Text that fits on one line is returned as a single element, even if it holds several words.
    if (text.length() > lineMaxSize) {
      String[] textArray = text.split(" ");
      StringBuilder tempString = new StringBuilder();
      int strLen = 0;
      for (int i = 0; i < textArray.length; i++) {
        String rawStr = textArray[i];
        if (rawStr.length() > lineMaxSize) {
          rawStr = ellipsize(rawStr, lineMaxSize, "...");
        }
        int rawStrLen = rawStr.length();
        // strLen counts the trailing spaces too. A word that exactly fills the line is added
        // without a space and pushes strLen past lineMaxSize, which forces the next word onto a
        // new line.
        if (strLen + rawStrLen < lineMaxSize) {
          tempString.append(rawStr).append(" ");
          strLen += rawStrLen + 1;
        } else if (strLen + rawStrLen == lineMaxSize) {
          tempString.append(rawStr);
          strLen += rawStrLen + 1;
        } else {
          deleteLastSpaceInRaw(tempString);
          result.add(tempString.toString());
          tempString.setLength(0);
          strLen = 0;
          // слово переносится на новую строку и обрабатывается повторно
          i--;
        }
      }
      if (tempString.length() > 0) {
        deleteLastSpaceInRaw(tempString);
        result.add(tempString.toString());
      }
      // When the result is too long, only the first maxLinesForDevice lines are kept and the last
      // one is marked. With lineMaxSize 10, "hello big" is longer than 7, so it becomes "hello
      // b...". A shorter line such as "hi" becomes "hi...".
      if (result.size() > maxLinesForDevice) {
        ArrayList<String> display = new ArrayList<>(result.subList(0, maxLinesForDevice));
        String lastLine = display.get(display.size() - 1).trim();
        lastLine = lastLine.length() > lineMaxSize - 3 ? ellipsize(lastLine, lineMaxSize, "...") : lastLine + "...";
        display.set(display.size() - 1, lastLine);
        return display;
      }
    } else {
      result.add(text);
    }
    return result;
  }

  private static void deleteLastSpaceInRaw(StringBuilder tempString) {
    if (tempString.charAt(tempString.length() - 1) == ' ') {
      tempString.deleteCharAt(tempString.length() - 1);
    }
  }

  /**
   * A truncated result is exactly lineMaxSize long. For example, ("abcdefghijkl", 10, "...") gives
   * "abcdefg...".
   */
  public static String ellipsize(String string, int lineMaxSize, String ellipsizeString) {
    int trueMaxSize = lineMaxSize - ellipsizeString.length();
    if (string.length() > trueMaxSize) {
      return string.substring(0, trueMaxSize) + ellipsizeString;
    }
    return string;
  }

  /**
   * Дополняет строку {@code source} указанным символом {@code filler}
   * в начале или в конце строки до указанной длины {@code length}.
   *
   * @param source строка, которую нужно дополнить
   * @param filler символ, которым нужно дополнить строку
   * @param length длина строки-результата
   * @param afterSource true, если нужно дополнить слева, false,
   * если нужно дополнить справа.
   * @return возвращает строку-результат
   */
  public static String fillString(String source, char filler, int length, boolean afterSource) {
    if (source == null || length < 0) {
      return null;
    }

    int addedLength = length - source.length();
    if (addedLength <= 0) {
      // Возвращает первые length символов, если исходная строка длиннее length.
      return source.substring(0, length);
    }

    // This step is reached only when source is shorter than length, so addedLength is at least 1.
    String repeated = ru.fenvavo.utils.emv.taglib.utils.StringUtils.repeat(filler, addedLength);

    return afterSource ? repeated + source : source + repeated;
  }

  /**
   * Returns true for null, for an empty string and for strings made only of '0'. The check runs
   * over the bytes of the default charset, so any non-ASCII character gives false.
   */
  public static boolean isFullZeroStringOrNull(String str) {
    if (str == null) return true;
    for (byte symbol : str.getBytes()) {
      if (symbol == '0') {
        continue;
      }
      return false;
    }
    return true;
  }

}
