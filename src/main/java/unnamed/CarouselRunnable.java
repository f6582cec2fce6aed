package unnamed;

/**
 * Posted to the home scroll view. Kind 11 follows focus moving up to the side menu, kind 12 focus
 * on the first row: both scroll to the top so the hero stays in view.
 */
public final class CarouselRunnable implements Runnable {
    public final HomeScreen controller;
    public final int kind;

    public CarouselRunnable(HomeScreen controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.scrollView.smoothScrollTo(0, 0);
    }
}
