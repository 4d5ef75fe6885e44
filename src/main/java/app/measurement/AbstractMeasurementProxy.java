/*
 * Abstract base that declares MeasurementService conformance without implementing any methods.
 */
package app.measurement;

public abstract class AbstractMeasurementProxy implements MeasurementService {
}
