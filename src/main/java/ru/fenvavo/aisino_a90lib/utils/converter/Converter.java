package ru.fenvavo.aisino_a90lib.utils.converter;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java9.util.function.Supplier;

/**
 * Базовый класс для преобразования. Сам по себе он не может обработать null.
 * @param <A> класс, который необходимо преобразовать.
 * @param <B> класс, после преобразования.
 */
public interface Converter<A, B> {
  B convert(A raw);

  /**
   * Возвращает nullable обертку над конвертером, которая будет возвращать null, в случае, если входной параметр равен null.
   * @return преобразователь, обрабатывающий null.
   */
  default NullableConverter<A, B> nullable() {
    // Null input returns null without calling convert.
    return raw -> raw != null
        ? convert(raw)
        : null;
  }

  /**
   * Возвращает конвертер, который преобразовывает List объектов класса A, в List элементов класса B.
   * @return конвертер
   */
  default Converter<List<A>, List<B>> list() {
    return list(ArrayList::new);
  }

  /**
   * The supplied list is cleared before filling, so any existing contents are lost. Elements, null
   * included, are converted in order.
   */
  default <ResultList extends List<B>> Converter<List<A>, ResultList> list(Supplier<ResultList> constructor) {
    return listOfA -> {
      ResultList listOfB = constructor.get();
      listOfB.clear();
      for (A a : listOfA)
        listOfB.add(convert(a));
      return listOfB;
    };
  }

  default Converter<Set<A>, Set<B>> set() {
    return set(HashSet::new);
  }

  /**
   * Unlike list, the new set is not cleared. Equal results collapse, so the output may be smaller
   * than the input.
   */
  default <ResultSet extends Set<B>> Converter<Set<A>, Set<B>> set(Supplier<ResultSet> constructor) {
    return setOfA -> {
      Set<B> setOfB = constructor.get();
      for (A a : setOfA)
        setOfB.add(convert(a));
      return setOfB;
    };
  }

  /**
   * clazz sets the runtime element type of the new array, which has the input's length.
   */
  default Converter<A[], B[]> array(Class<B> clazz) {
    return arrayOfA -> {
      B[] arrayOfB = (B[]) Array.newInstance(clazz, arrayOfA.length);
      for (int i = 0; i < arrayOfA.length; i++) {
        arrayOfB[i] = convert(arrayOfA[i]);
      }
      return arrayOfB;
    };
  }
}
