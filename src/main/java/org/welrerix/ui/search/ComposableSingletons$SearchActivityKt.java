package org.welrerix.ui.search;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$SearchActivityKt {
  public static final ComposableSingletons$SearchActivityKt INSTANCE = new ComposableSingletons$SearchActivityKt();

  /**
   * Each lambda has its own key, matching its trace key, so the back-arrow and cancel icons stay
   * in separate groups.
   */
  private static Function2 lambda_1 = ComposableLambdaKt.composableLambdaInstance(1937333116, false, ComposableSingletons$SearchActivityKt$1.INSTANCE);

  private static Function2 lambda_2 = ComposableLambdaKt.composableLambdaInstance(-49038925, false, ComposableSingletons$SearchActivityKt$2.INSTANCE);

  public final Function2 getLambda_1$app_release() {
    return lambda_1;
  }

  public final Function2 getLambda_2$app_release() {
    return lambda_2;
  }
}
