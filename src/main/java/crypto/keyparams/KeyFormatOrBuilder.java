package crypto.keyparams;

import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

public interface KeyFormatOrBuilder extends MessageLiteOrBuilder {
    boolean hasParams();

    KeyParams getParams();
}
