package ru.fenvavo.aisinoprinterlib.utils;

import java9.util.function.Function;

/**
 * Helps to use code like
 * <pre>
 * ElvisChain.startElvisChain(new A())
 *              .next(Helper1::getB)
 *              .next(Helper2::getC)
 *              .next(Helper3::getD)
 *              .nextWithDefault(Helper4::getE, E.getDefaultE())
 *              .next(Helper5::useE)
 *              .get();
 *              </pre>
 * <p>
 * Steps:
 * <ol>
 *     <li>
 *         Calls getB on A and transforms A to B
 *     </li>
 *     <li>
 *         Calls getC on B and transforms B to C
 *     </li>
 *     <li>
 *         Calls getD on C and transforms C to D
 *     </li>
 *     <li>
 *         Calls getE on D and transforms D to E, or uses defaultE
 *     </li>
 *     <li>
 *         Calls useE on E and transforms E to useE Response
 *     </li>
 * </ol>
 * <p>
 * If any step returns null, chain will be stopped, and next steps will not be called
 */

public class ElvisChain {

	/**
	 * Start build the chain with value A
	 * <p>
	 * {@link ElvisChain} example usage: {@link ElvisChain}
	 *
	 * @param inputValue value to start chain with
	 * @param <A>        input type
	 * @return elvis helper to build chain
	 */

	public static <A> Elvis<A> startElvisChain(A inputValue) {
		return new ElvisHelper<>(inputValue);
	}

	public interface Elvis<A> {

		/**
		 * Add any Function to elvis chain. Function will be applied to previous step result. If any previous step returns null, chain will not be called.
		 *
		 * @param transformer function to apply
		 * @param <B> type B is type of value that will be returned after applying function
		 * @return elvis helper to build chain
		 */

		<B> Elvis<B> next(Function<A, B> transformer);

		/**
		 * This method allows us to provide default value in case transformer return null.<br>
		 * This value will be passed in chain, and it can be null.
		 * <br><br>
		 * Add any Function to elvis chain. Function will be applied to previous step result. If any previous step returns null, chain will not be called.<br>
		 * If value returned by transformer is null, default value is be passed in chain.
		 *
		 * @param transformer  function to apply
		 * @param defaultValue default value if transformer return null
		 * @param <B> type B is type of value that will be returned after applying function
		 * @return elvis helper to build chain
		 */

		<B> Elvis<B> nextWithDefault(Function<A, B> transformer, B defaultValue);

		/**
		 * Returns result of chain.
		 *
		 * @return result of chain
		 */

		A get();
	}

	/**
	 * Each step wraps its result in a new helper, so earlier links of a chain are never changed
	 * and can be reused.
	 */
	private static class ElvisHelper<A> implements Elvis<A> {

		private A input;

		private ElvisHelper(A input) {
			this.input = input;
		}

		@Override
		public <B> Elvis<B> next(Function<A, B> transformer) {
			// A null value or a null transformer ends the chain. From here on every step returns a
			// finisher and get() returns null.
			if (input == null || transformer == null) {
				return new ElvisFinisher<>();
			}
			// The transformer may return null. That is not checked here; the next step or get()
			// sees it.
			return new ElvisHelper<>(transformer.apply(input));
		}

		@Override
		public <B> Elvis<B> nextWithDefault(Function<A, B> transformer, B defaultValue) {
			if (input == null || transformer == null) {
				return new ElvisFinisher<>();
			}
			// The default replaces only a null returned by the transformer. If the chain had
			// already stopped, the default is never used.
			B value = transformer.apply(input);
			// The default may itself be null, which then stops the chain at the next step.
			return new ElvisHelper<>(value != null ? value : defaultValue);
		}

		@Override
		public A get() {
			return input;
		}
	}

	/**
	 * Terminal state: transformers are never called, defaults are ignored and get() always returns
	 * null.
	 */
	private static class ElvisFinisher<A> implements Elvis<A> {

		@Override
		public <B> Elvis<B> next(Function<A, B> transformer) {
			return new ElvisFinisher<>();
		}

		@Override
		public <B> Elvis<B> nextWithDefault(Function<A, B> transformer, B defaultValue) {
			return new ElvisFinisher<>();
		}

		@Override
		public A get() {
			return null;
		}
	}

}
