// Example: loads the cloud that printCloud.py prints (CLOUD_FILE names the cloud file), then finds the image of a host,
// the metacomponent of a system and the address of each named VIP redirection of that metacomponent.
// Arguments: registry file, host name, system name, redirection names.
import com.ibm.lotusLive.registry.RegistryParser;
import com.ibm.lotusLive.registry.SettingNotFoundException;
import com.ibm.lotusLive.registry.utils.Cloud;
import com.ibm.lotusLive.registry.utils.Image;
import com.ibm.lotusLive.registry.utils.MetaComponent;
import com.ibm.lotusLive.registry.utils.VIPRedirection;

public class CloudExample {

	public static void main(String[] args) throws Exception {
		// The Cloud is loaded before the registry is read; the tests expect IllegalStateException
		// here when the cloud file is missing.
		Cloud cloud = new Cloud();
		// At least three arguments are needed; redirection names are optional.
		RegistryParser registryParser = new RegistryParser(args[0]);
		System.out.println("Cloud: " + cloud.toJSON());
		Image image = cloud.getImageByHostname(args[1]);
		System.out.println("Image of " + args[1] + ": " + (image == null ? null : image.getName()));
		MetaComponent metaComponent = cloud.getMetaComponentBySystemName(args[2]);
		System.out.println("MetaComponent of " + args[2] + ": " + (metaComponent == null ? null : metaComponent.getName()));
		// Redirections are looked up only when the system has a metacomponent.
		for (int i = 3; metaComponent != null && i < args.length; i++) {
			VIPRedirection vipRedirection = metaComponent.getVIPRedirection(args[i]);
			// A missing registry setting is printed, and the remaining names are still resolved.
			try {
				System.out.println("VIP redirection " + args[i] + ": "
						+ (vipRedirection == null ? null : vipRedirection.getRedirectedIP(registryParser)));
			} catch (SettingNotFoundException e) {
				System.out.println("VIP redirection " + args[i] + ": setting not found: " + e.getMessage());
			}
		}
	}
}
