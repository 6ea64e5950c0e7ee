package app.course;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

@Metadata(
   mv = {1, 7, 1},
   k = 1,
   xi = 48,
   d1 = {"\u0000\f\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0003\u0018\u0000 \u00032\u00020\u0001:\u0001\u0003B\u0005¢\u0006\u0002\u0010\u0002¨\u0006\u0004"},
   d2 = {"Lcom/xz/todo/utils/FileUtils;", "", "()V", "Companion", "app_release"}
)
public final class FileUtils {
   @NotNull
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   @Metadata(
      mv = {1, 7, 1},
      k = 1,
      xi = 48,
      d1 = {"\u0000\u001e\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002J\u0016\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b¨\u0006\t"},
      d2 = {"Lcom/xz/todo/utils/FileUtils$Companion;", "", "()V", "write", "", "dirFile", "Ljava/io/File;", "text", "", "app_release"}
   )
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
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
         Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
         ByteArrayInputStream in = new ByteArrayInputStream(bytes);

         try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[2048];

            while(true) {
               int len = in.read(buf);
               String message = "len = " + len;
               System.out.println(message);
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
