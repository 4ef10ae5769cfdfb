/*
 * Pairs each currency with a numeric code and its number of minor-unit digits, and resolves codes
 * that arrive as strings. getEnumCode turns a numeric string into a constant and falls back to RUB
 * on any failure. getSignMessage picks the currency symbol message used when printing a receipt.
 */
package ru.fenvavo.aisinoprinterlib.enums;

import ru.fenvavo.aisinoprinterlib.dictionary.Message;

/**
 * Валюты
 */
public enum CurrencyCode {
  /**
   * DEFAULT has code 0, so getEnumCode returns it only for input such as "0", never for null or
   * for unparseable text.
   */
  DEFAULT(0, 2),
  RUB(643, 2),
  USD(840, 2),
  EUR(978, 2),
  KZT(398, 2),
  BYN(933, 2),
  GEL(981, 2),
  TMT(934, 2),
  MNT(496, 2),
  JPY(392, 0),
  KGS(417, 2),
  UAH(980, 2),
  IDR(360, 2),
  INR(356, 2),
  AZN(944, 2),
  AMD(51, 2),
  MDL(498, 2),
  TJS(972, 2),
  UZS(860, 2),
  CNY(156, 2),
  GBP(826, 2),
  KWD(414,3),
  NOK(578, 2);


  private final int codeType;
  /**
   * Digits after the decimal point: 0 for JPY, 3 for KWD and 2 for the rest.
   */
  private final int exponent;

  CurrencyCode(int codeType, int exponent) {
    this.codeType = codeType;
    this.exponent = exponent;
  }

  public int getCodeType() {
    return codeType;
  }

  public int getExponent() {
    return exponent;
  }

  /**
   * Метод возвращает элемент перечисления
   *
   * @param value код валюты
   * @return элемент перечисления типа валют
   */
  public static CurrencyCode getEnumCode(String value) {
    if (value == null) {
      return RUB;
    }
    int intValue;
    try {
      intValue = Integer.parseInt(value);
    } catch (NumberFormatException exception) {
      return RUB;
    }
    // Scans the constants in declaration order. For example, "840" returns USD, while "999"
    // matches nothing and falls through to RUB, as does " 643", which fails to parse.
    for (CurrencyCode code : CurrencyCode.values()) {
      if (code.getCodeType() == intValue) {
        return code;
      }
    }

    // Если элемент перечисления не найден RUB по умолчанию.
    return RUB;
  }

  /**
   * Метод возвращает сообщение-символ валюты к для печати чека
   *
   * @return сообщение-символ
   */
  public Message getSignMessage() {
    switch (this) {
      // The default label shares the RUB branch, so DEFAULT, MNT, CNY, GBP and any other constant
      // without its own case get the ruble symbol.
      default:
      case RUB:
        return Message.RubCurrency;
      case BYN:
        return Message.BynCurrency;
      case USD:
        return Message.UsdCurrency;
      case EUR:
        return Message.EurCurrency;
      case KZT:
        return Message.KztCurrency;
      case KWD:
        return Message.KwdCurrency;
      case JPY:
        return Message.JpyCurrency;
      case GEL:
        return Message.GelCurrency;
      case TMT:
        return Message.TmtCurrency;
      case AMD:
        return Message.AmdCurrency;
      case NOK:
        return Message.NokCurrency;
    }
  }
}
