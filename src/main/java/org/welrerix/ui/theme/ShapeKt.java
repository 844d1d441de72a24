package org.welrerix.ui.theme;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.ui.unit.Dp;

public abstract class ShapeKt {
   private static final Shapes WelrerixShapes;

   static {
      float cornerSize;
      // Slots run extraSmall to extraLarge: small and medium share 8dp and large is square; mask
      // 17 (bits 0 and 4) leaves both null slots at their defaults.
      WelrerixShapes = new Shapes(
         null,
         RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(cornerSize = 8)),
         RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(cornerSize)),
         RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(0)),
         null,
         17,
         null
      );
   }

   public static final Shapes getWelrerixShapes() {
      return WelrerixShapes;
   }
}
