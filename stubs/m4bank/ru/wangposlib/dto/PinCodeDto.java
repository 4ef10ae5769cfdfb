// Stand-in for the WangPos reader library (m4bank.ru.wangposlib): how the PIN is asked for.
package m4bank.ru.wangposlib.dto;

public class PinCodeDto {

    private final String pan;
    private final boolean pinByPass;

    private PinCodeDto(Builder builder) {
        this.pan = builder.pan;
        this.pinByPass = builder.pinByPass;
    }

    public String getPan() {
        return pan;
    }

    public boolean isPinByPass() {
        return pinByPass;
    }

    public static class Builder {

        private String pan;
        private boolean pinByPass;

        public Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder pinByPass(boolean pinByPass) {
            this.pinByPass = pinByPass;
            return this;
        }

        public PinCodeDto build() {
            return new PinCodeDto(this);
        }
    }
}
