// Stand-in for the WangPos reader library (m4bank.ru.wangposlib): the positions of the PIN pad
// buttons on screen.
package m4bank.ru.wangposlib.dto;

import java.util.List;

public class ButtonKeyboardDto {

    private final List<int[]> buttons;

    public ButtonKeyboardDto(List<int[]> buttons) {
        this.buttons = buttons;
    }

    public List<int[]> getButtons() {
        return buttons;
    }
}
