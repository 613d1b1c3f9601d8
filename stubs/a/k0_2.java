// Stand-in for AndroidX's SystemBarStyle: one system bar's scrims in light and dark mode.
package a;

public final class k0_2 {
    public final int lightScrim;
    public final int darkScrim;
    public final j0_2 detectDarkMode;

    public k0_2(int lightScrim, int darkScrim, j0_2 detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    public int scrim(boolean isDark) {
        return isDark ? darkScrim : lightScrim;
    }
}
