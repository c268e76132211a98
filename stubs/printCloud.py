# Stand-in for the cloud's own printCloud.py, which is not part of this project: prints, as one JSON object,
# the cloud description read from the JSON file that the environment variable CLOUD_FILE names.
import json
import os

with open(os.environ["CLOUD_FILE"]) as cloud_file:
    print(json.dumps(json.load(cloud_file)))
