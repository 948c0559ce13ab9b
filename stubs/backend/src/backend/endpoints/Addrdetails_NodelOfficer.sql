-- The address of person personaldetailsid, registered by nodal officer userid: houseno, street,
-- locality, village, state, dist, subdist, pincode, landmark_one, landmark_two, totalno, the same
-- with _currentaddr for the current address, isaddr_same, resident_india, homecountry,
-- homecountryaddr (role_id, lat, lng, imei are not kept). Once per person. message: "success";
-- "Record already submitted"; "failure" when the person is not the officer's.
SET @m = CASE
    WHEN NOT EXISTS (SELECT 1 FROM person p JOIN officer o ON o.id = p.officer_id
                      WHERE CAST(p.id AS VARCHAR) = :personaldetailsid AND o.user_name = :userid) THEN 'failure'
    WHEN EXISTS (SELECT 1 FROM person_address a WHERE CAST(a.person_id AS VARCHAR) = :personaldetailsid)
    THEN 'Record already submitted'
    ELSE 'success' END;
INSERT INTO person_address (person_id, houseno, street, locality, village, state, dist, subdist, pincode,
       landmark_one, landmark_two, totalno, houseno_currentaddr, street_currentaddr, locality_currentaddr,
       village_currentaddr, pincode_currentaddr, landmark_one_currentaddr, landmark_two_currentaddr,
       totalno_currentaddr, isaddr_same, resident_india, homecountry, homecountryaddr)
SELECT p.id, :houseno, :street, :locality, :village, :state, :dist, :subdist, :pincode,
       :landmark_one, :landmark_two, :totalno, :houseno_currentaddr, :street_currentaddr, :locality_currentaddr,
       :village_currentaddr, :pincode_currentaddr, :landmark_one_currentaddr, :landmark_two_currentaddr,
       :totalno_currentaddr, :isaddr_same, :resident_india, :homecountry, :homecountryaddr
  FROM person p WHERE CAST(p.id AS VARCHAR) = :personaldetailsid AND @m = 'success';
SELECT @m AS message;
