/*
 * Provides collection adapters for an element-wise conversion. The list, set and array adapters
 * each build a new container, apply convert to every element in iteration order and return it as a
 * plain Converter. The no-argument list and set use ArrayList and HashSet.
 */
package ru.fenvavo.aisino_a90lib.utils.converter;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java9.util.function.Supplier;

public interface NullableConverter<A, B> {
  B convert(A raw);


  default Converter<List<A>, List<B>> list() {
    return list(ArrayList::new);
  }

  default <ResultList extends List<B>> Converter<List<A>, ResultList> list(Supplier<ResultList> constructor) {
    return listOfA -> {
      ResultList listOfB = constructor.get();
      // The supplied list is cleared first, so a supplier that returns a reused list loses its old
      // contents.
      listOfB.clear();
      for (A a : listOfA)
        listOfB.add(convert(a));
      return listOfB;
    };
  }

  default Converter<Set<A>, Set<B>> set() {
    return set(HashSet::new);
  }

  default <ResultSet extends Set<B>> Converter<Set<A>, Set<B>> set(Supplier<ResultSet> constructor) {
    return setOfA -> {
      // The result is typed as Set<B>, not ResultSet. Elements that convert to equal values
      // collapse, so the output can be smaller than the input.
      Set<B> setOfB = constructor.get();
      for (A a : setOfA)
        setOfB.add(convert(a));
      return setOfB;
    };
  }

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
