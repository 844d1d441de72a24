package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

public abstract class ComposeUtilsKt {
   /**
    * Converts a packed unit value to dp with the current LocalDensity, so the result follows
    * density changes and must be read during composition.
    */
   public static final float toDp_o2QH7mI(long value, Composer composer, int changed) {
      composer.startReplaceGroup(1611331241);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1611331241, changed, -1, "toDp (ComposeUtils.kt:11)");
      }

      float dp = ((Density)composer.consume(CompositionLocalsKt.getLocalDensity())).toDp_GaN1DYA(value);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      // Closes the group opened above; any early return added later must close it too.
      composer.endReplaceGroup();
      return dp;
   }
}
