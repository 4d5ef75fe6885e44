// Stand-in for the Firebase measurement component base (not served here).
package app.measurement;

public abstract class MeasurementComponent {
    public final MeasurementContext context;

    public MeasurementComponent(MeasurementContext context) {
        this.context = context;
    }

    public abstract boolean isEnabled();
}
