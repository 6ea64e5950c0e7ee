package app.course;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

public final class FileUtils {
   @NotNull
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final void write(@NotNull File dirFile, @NotNull String text) throws IOException {
         Intrinsics.checkNotNullParameter(dirFile, "dirFile");
         Intrinsics.checkNotNullParameter(text, "text");
         File file = new File(dirFile, "appwidget.okc");
         if(!file.exists()) {
            file.createNewFile();
         }

         FileOutputStream out = null;
         byte[] bytes = text.getBytes(Charsets.UTF_8);
         ByteArrayInputStream in = new ByteArrayInputStream(bytes);

         try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[2048];

            while(true) {
               int len = in.read(buf);
               System.out.println("len = " + len);
               if(len == -1) {
                  break;
               }

               out.write(buf, 0, len);
            }
         } finally {
            in.close();
            if(out != null) {
               out.close();
            }

         }

      }
   }
}
