// Stand-in for the measurement service side that schedules the app/analytics tasks: it holds their component.
package app.analytics;

public final class TaskHost {
    public final AppComponent component;

    public TaskHost(AppComponent component) {
        this.component = component;
    }
}
