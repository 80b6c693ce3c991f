package app.camera.control;

import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.UseCaseOptions;
import androidx.camera.core.impl.ConfigBuilder;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.ReadOnlyOptionsBundle;
import androidx.camera.core.impl.ImmutableUseCaseConfig;

import checks.Failures;

import core.ExtendableConfigBuilder;
import core.TargetUseCase;

import java.util.UUID;

import targets.TargetOptions;

public final class CameraConfigHolder implements ExtendableConfigBuilder, ConfigBuilder {

    public final MutableOptionsBundle config;

    /**
     * Starts in mode 0, which adds no target options, and passes the holder with source to
     * source.findOptions.
     */
    public static CameraConfigHolder create(OptionsBundle source) {
        CameraConfigHolder context = new CameraConfigHolder(0);
        source.findOptions(new MultiTaskAdapter(0, context, source));
        return context;
    }

    public int mode;

    public CameraConfigHolder(MutableOptionsBundle config) {
        // Wrapping an existing config always uses mode 1 and adds target options to it.
        this.mode = 1;
        this.config = config;
        addTargetOptions();
    }

    public CameraConfigHolder(int mode) {
        this.mode = mode;

        // Only mode 1 adds target options; other modes keep a fresh config without them.
        switch (mode) {
            case 1: {
                this.config = MutableOptionsBundle.create();
                addTargetOptions();
                break;
            }
            default: {
                this.config = MutableOptionsBundle.create();
                break;
            }
        }
    }

    // Sets the target class and, when missing, a generated target name.
    private void addTargetOptions() {
        Class<?> oldClass = null;
        try {
            oldClass = (Class<?>) config.retrieveOption(TargetOptions.TARGET_CLASS);
        } catch (IllegalArgumentException e) {
            // Option not set yet
        }
        // Throw exception if the target class has been set to a different value already
        if (oldClass != null && !oldClass.equals(TargetUseCase.class)) {
            Failures.fail("Invalid target class configuration for ", this, ": ", oldClass);
            throw null;
        }
        this.config.insertOption(TargetOptions.TARGET_CLASS, TargetUseCase.class);
        String oldName = null;
        try {
            oldName = (String) config.retrieveOption(TargetOptions.TARGET_NAME);
        } catch (IllegalArgumentException e) {
            // Option not set yet
        }
        // An existing name is kept; a missing one becomes the canonical class name plus "-" and a
        // random UUID, so each holder's name is distinct.
        if (oldName == null) {
            String targetName = TargetUseCase.class.getCanonicalName() + "-" + UUID.randomUUID();
            this.config.insertOption(TargetOptions.TARGET_NAME, targetName);
        }

        config.insertOption(UseCaseOptions.CAPTURE_TYPE, 2);
    }

    @Override
    public final MutableOptionsBundle getMutableConfig() {
        // Mode 0 throws NullPointerException here, so getMutableConfig() is only usable on holders of other
        // modes.
        switch (mode) {
            case 0: {
                throw null;
            }
            default: {
                return config;
            }
        }
    }

    @Override
    public UseCaseConfig getUseCaseConfig() {
        return new ImmutableUseCaseConfig(ReadOnlyOptionsBundle.from(config));
    }
}
