package app.zalletix.view;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public final class BiggerDotPasswordTransformationMethod extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new PasswordCharSequence(super.getTransformation(source, view));
    }

    private static final class PasswordCharSequence implements CharSequence {
        private final CharSequence sequence;
        private final char dot = '\u2022';
        private final char bigDot = '\u25CF';

        public final char getDot() {
            return dot;
        }

        public final char getBigDot() {
            return bigDot;
        }

        public char get(int index) {
            // Only the bullet is replaced; any character the superclass leaves unmasked comes back
            // unchanged.
            return sequence.charAt(index) == dot ? bigDot : sequence.charAt(index);
        }

        @Override
        public final char charAt(int index) {
            return get(index);
        }

        public PasswordCharSequence(CharSequence sequence) {
            this.sequence = sequence;
        }

        public int getLength() {
            return sequence.length();
        }

        @Override
        public final int length() {
            return getLength();
        }

        @Override
        public CharSequence subSequence(int start, int endIndex) {
            return sequence.subSequence(start, endIndex);
        }
    }
}
