package app.ui.mask;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class PasswordMaskTransformation extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // A new wrapper is made per call, and it reads source on every length() call.
        return new MaskedSequence(source);
    }

    public class MaskedSequence implements CharSequence {
        public CharSequence source;

        // Just store the source CharSequence
        public MaskedSequence(CharSequence source) {
            this.source = source;
        }

        // Return "•" in place of the real characters
        @Override
        public char charAt(int index) {
            // Every index yields the bullet, so the display reveals only the length.
            return '•';
        }

        // length is delegated; a subsequence is masked too
        @Override
        public int length() {
            return source.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return new StringBuilder(new MaskedSequence(source.subSequence(start, end))).toString();
        }
    }

}
