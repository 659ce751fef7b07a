/*
 * Sets PollJob's package-private pollService field from a Provider, following the same pattern as
 * LoadAppDataJob's injector.
 */
package org.cylalio.vdmabeacons.job;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.cylalio.vdmabeacons.domain.service.PollService;

public final class PollJob_MembersInjector
    implements MembersInjector<PollJob> {
  private final Provider<PollService> pollServiceProvider;

  public PollJob_MembersInjector(Provider<PollService> pollServiceProvider) {
    assert pollServiceProvider != null;
    this.pollServiceProvider = pollServiceProvider;
  }

  public static MembersInjector<PollJob> create(Provider<PollService> pollServiceProvider) {
    return new PollJob_MembersInjector(pollServiceProvider);
  }

  @Override
  public void injectMembers(PollJob instance) {
    // A null instance fails with NullPointerException before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() on every injection; sharing depends on the provider's binding.
    instance.pollService = pollServiceProvider.get();
  }

  /**
   * Static form taking the provider per call instead of the stored one.
   */
  public static void injectPollService(PollJob instance, Provider<PollService> pollServiceProvider) {
    instance.pollService = pollServiceProvider.get();
  }
}
