import latest.gesture.lockscreen.R;

// A caller's part: reads ids by type and name, and a custom view's attr through its styleable.
public class Example {
    public static void main(String[] args) {
        System.out.printf("R.layout.activity_clock     = 0x%08x%n", R.layout.activity_clock);
        System.out.printf("R.string.title_settings     = 0x%08x%n", R.string.title_settings);
        System.out.printf("R.id.gesture_layout         = 0x%08x%n", R.id.gesture_layout);
        System.out.printf("ClockTextView attr fontname = 0x%08x%n",
                R.styleable.ClockTextView[R.styleable.ClockTextView_fontname]);
    }
}
