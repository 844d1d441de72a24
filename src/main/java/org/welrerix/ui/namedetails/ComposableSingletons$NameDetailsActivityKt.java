package org.welrerix.ui.namedetails;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$NameDetailsActivityKt {
  public static final ComposableSingletons$NameDetailsActivityKt INSTANCE = new ComposableSingletons$NameDetailsActivityKt();

  /**
   * Built once per class load and reused, so every composition receives the same instance. false
   * marks it untracked because it captures nothing.
   */
  private static Function2 lambda_1 = ComposableLambdaKt.composableLambdaInstance(-409327057, false, ComposableSingletons$NameDetailsActivityKt$1.INSTANCE);

  public final Function2 getLambda_1$app_release() {
    return lambda_1;
  }
}
