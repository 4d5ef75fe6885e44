package app.measurement;

import app.parcel2.MeasurementService;

/**
 * Base for measurement service implementations; it adds nothing beyond the interface.
 */
public abstract class AbstractMeasurementProxy implements MeasurementService {
}
