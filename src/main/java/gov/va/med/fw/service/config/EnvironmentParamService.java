package gov.va.med.fw.service.config;

/**
 * Settings of the environment the application runs in.
 */
public interface EnvironmentParamService {
}
